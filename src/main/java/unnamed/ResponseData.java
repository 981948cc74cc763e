/*
 * Response description whose URI and header map are fixed, while the body can be replaced. A null
 * URI is rejected, and the headers are copied, so a null header map throws rather than defaulting.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseData
{
    public final int dataType;
    public final Map<String, List<String>> headers;
    public final Uri uri;
    public byte[] body;


    public ResponseData(int dataType, Uri uri, Map<String, List<String>> headers, byte[] body)
    {
        this.dataType = dataType;
        this.body = body;
        if(uri == null)
        {
            throw new NullPointerException("Null Uri not permitted");
        }
        this.headers = new HashMap<>(headers);
        this.uri = uri;
    }

}
