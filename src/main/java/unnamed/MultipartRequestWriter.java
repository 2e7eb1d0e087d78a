/*
 * Streams a multipart/form-data request body over an HttpURLConnection. The constructor configures
 * the connection and opens a UTF-8 text writer over its output stream. writeFilePart then sends
 * one part's headers as text and copies the file's bytes straight to that same stream, so text and
 * binary writes interleave on one connection.
 */
package unnamed;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;

public final class MultipartRequestWriter {
    private OutputStream outputStream;
    public PrintWriter writer;
    /**
     * Built from the current time; the Content-Type header and every part delimiter use this same
     * value.
     */
    public final String boundary = "===" + System.currentTimeMillis() + "===";

    public MultipartRequestWriter(HttpURLConnection connection) throws IOException {
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // Chunked mode lets the body stream out in 1 MiB chunks without knowing its total length
        // first.
        connection.setChunkedStreamingMode(1048576);
        connection.setRequestProperty("Content-Type","multipart/form-data; boundary=" + boundary);
        this.outputStream = connection.getOutputStream();
        this.writer = new PrintWriter(new OutputStreamWriter(this.outputStream, "UTF-8"), true);
    }

    @SuppressFBWarnings("OBL_UNSATISFIED_OBLIGATION_EXCEPTION_EDGE")
    public final void writeFilePart(String fieldName, File uploadFile, String filename, String contentType) throws IOException {
        this.writer.append("--").append(this.boundary).append("\r\n");
        this.writer.append("Content-Disposition: file; name=\"").append(fieldName).append("\"; filename=\"").append(filename).append("\"").append("\r\n");
        this.writer.append("Content-Type: ").append(contentType).append("\r\n");
        this.writer.append("\r\n");
        // Header text must leave the writer's buffer before raw file bytes go to the stream
        // beneath it.
        this.writer.flush();
        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] buffer = new byte[1048576];
        while (true) {
            int bytesRead = inputStream.read(buffer);
            if (bytesRead == -1) {
                break;
            }
            this.outputStream.write(buffer, 0, bytesRead);
        }
        this.outputStream.flush();
        inputStream.close();
        this.writer.append("\r\n");
        this.writer.flush();
    }
}
