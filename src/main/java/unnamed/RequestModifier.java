/*
 * Takes a request and returns its replacement, or null to keep the current one.
 */
package unnamed;

public interface RequestModifier
{
    RequestData modifyRequest(RequestData requestData);
}
