/*
 * Reads a whole stream into a UTF-8 String or a byte array, and closes streams without raising
 * errors. readString declares IOException and closes its reader in finally. readBytes returns null
 * when the thread is interrupted and rethrows any failure unchecked through sneakyThrow.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtil {

    public static String readString(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader _in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        try {
            char[] buffer = new char[4096];
            int length = 0;
            // The first pass appends zero characters because length starts at 0. The loop ends
            // when read returns -1 at end of stream.
            while (length != -1) {
                sb.append(buffer, 0, length);
                length = _in.read(buffer);
            }
        } finally {
            _in.close();
        }
        return sb.toString();
    }

    /**
     * Reads the whole stream; returns null if the current thread is interrupted while reading.
     */
    public static byte[] readBytes(InputStream inputStream) {
        try {
            BufferedInputStream in = new BufferedInputStream(inputStream);
            ByteArrayOutputStream temp = new ByteArrayOutputStream(4096);
            byte[] buffer = new byte[4096];
            int length = 0;
            try {
                while (length != -1) {
                    temp.write(buffer, 0, length);
                    // Thread.interrupted clears the interrupt flag as it checks it, so a caller
                    // that needs the interrupt to stay set must restore it after a null result.
                    if (Thread.interrupted()) {
                        in.close();
                        temp.close();
                        return null;
                    }
                    length = in.read(buffer);
                }
            } catch (Throwable th) {
                in.close();
                temp.close();
                throw th;
            }
            in.close();
            temp.close();
            // ByteArrayOutputStream keeps its data after close, so toByteArray still returns
            // everything that was read.
            return temp.toByteArray();
        } catch (Throwable th) {
            // The throwable is rethrown as is, so an IOException reaches the caller unwrapped even
            // though the method declares none.
            throw sneakyThrow(th);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ex) {
            // ignored
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
