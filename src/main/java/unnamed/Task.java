/*
 * Abstract unit of work; getName returns null unless a subclass overrides it.
 */
package unnamed;

public abstract class Task {

    public abstract void run();

    public String getName() {
        return null;
    }
}
