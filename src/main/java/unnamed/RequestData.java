/*
 * Mutable request description passed along the modifier chain. Modifiers can replace the URI and
 * body, and the header map is a private copy that they can edit in place. A null URI is rejected,
 * and null headers become an empty map.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class RequestData
{
    public final int dataType;
    public Uri uri;
    public final Map<String, String> headers;
    public byte[] body;

    public RequestData(int dataType, Uri uri, Map<String, String> headers)
    {
        this(dataType, uri, headers, null);
    }

    public RequestData(int dataType, Uri uri, Map<String, String> headers, byte[] body)
    {
        this.dataType = dataType;
        this.body = body;
        if(uri == null)
        {
            throw new NullPointerException("Null Uri not permitted");
        }
        if(headers == null)
        {
            headers = new HashMap<>();
        }
        this.headers = new HashMap<>(headers);
        this.uri = uri;
    }

}
