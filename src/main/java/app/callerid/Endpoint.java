/*
 * Enum of fixed strings whose toString returns the stored value itself, so a constant can be
 * concatenated directly; EMPTY yields "".
 */
package app.callerid;

public enum Endpoint
{
    ANALYTIC("http://click.tracking.example/srv/logic/?hash=HASH_PLACEHOLDER"),
    EVENTS("http://sdk.tracking.example/sdk/"),
    INF("http://cdn.settings.example/sdk/"),
    API("api=1"),
    FLR("3d25f"),
    EMPTY("");

    private String url;

    Endpoint(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        return this.url;
    }
}
