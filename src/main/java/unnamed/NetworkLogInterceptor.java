/*
 * Logs each OkHttp exchange that passes through this interceptor into a NetworkLog record.
 * intercept creates the record, and logExchange fills in time, method, URL and request headers,
 * reads a textual request body, forwards the request down the chain, then adds duration, status,
 * response headers and a textual response body. Credential headers in two static ignore lists are
 * left out. A body is kept only when its first bytes decode as text and it stays under one million
 * bytes. The record is inserted when the call throws, or when the content type is textual and no
 * early return cuts the method short. The response object from the chain is returned as is.
 */
package unnamed;

import com.instabug.library.model.NetworkLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

public final class NetworkLogInterceptor implements Interceptor {
    private static transient boolean[] probeFlags;
    /**
     * Default charset for bodies whose media type names none.
     */
    private static final Charset UTF8;
    private static List<String> ignoredResponseHeaders;
    private static List<String> ignoredRequestHeaders;

    public NetworkLogInterceptor() {
        boolean[] probes = probes();
        probes[0] = true;
    }

    static {
        boolean[] probes = probes();
        UTF8 = Charset.forName("UTF-8");
        probes[158] = true;
        // Both ignore lists start with the credential headers only, so every other header is logged;
        // lookups ignore case.
        ignoredResponseHeaders = new ArrayList<>(0);
        ignoredResponseHeaders.add("Set-Cookie");
        probes[159] = true;
        ignoredRequestHeaders = new ArrayList<>(0);
        ignoredRequestHeaders.add("Authorization");
        ignoredRequestHeaders.add("Proxy-Authorization");
        ignoredRequestHeaders.add("Cookie");
        probes[160] = true;
    }

    /**
     * Case-insensitive linear search, so "cookie" and "COOKIE" both match the "Cookie" entry. An
     * empty list returns false, and a null name never matches because equalsIgnoreCase returns
     * false for null.
     */
    private static boolean isIgnoredHeader(List<String> ignored, String name) {
        for (String ignoredName : ignored) {
            if (ignoredName.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures the string in bytes under the default charset, not in characters. A string of
     * 400,000 three-byte characters (1,200,000 bytes) fails, while one of 999,999 bytes passes.
     * The limit is strict, so exactly 1,000,000 bytes is rejected here.
     */
    private static boolean isWithinSizeLimit(String str) {
        boolean[] probes = probes();
        boolean withinLimit;
        if (((long) str.getBytes().length) < 1000000) {
            probes[17] = true;
            withinLimit = true;
        } else {
            withinLimit = false;
            probes[18] = true;
        }
        probes[19] = true;
        return withinLimit;
    }

    /**
     * Copies every response header not in ignoredResponseHeaders into json, keyed by header name.
     * A repeated name keeps only its last value because JSONObject.put overwrites. A JSONException
     * for one header is printed and the loop moves on to the next.
     */
    private void putResponseHeaders(JSONObject json, Response response) {
        boolean[] probes = probes();
        Headers headers = response.headers();
        probes[20] = true;
        // Headers keeps names and values interleaved; size() is half their count, so 6
        // entries are 3 headers.
        int size = headers.size();
        probes[21] = true;
        int i = 0;
        while (i < size) {
            probes[22] = true;
            String name = headers.name(i);
            boolean[] probes2 = probes();
            boolean notIgnored;
            if (!isIgnoredHeader(ignoredResponseHeaders, name)) {
                probes2[11] = true;
                notIgnored = true;
            } else {
                probes2[12] = true;
                notIgnored = false;
            }
            probes2[13] = true;
            if (!notIgnored) {
                probes[23] = true;
            } else {
                try {
                    probes[24] = true;
                    json.put(headers.name(i), headers.value(i));
                    probes[28] = true;
                } catch (JSONException e) {
                    probes[29] = true;
                    e.printStackTrace();
                    probes[30] = true;
                }
            }
            i++;
            probes[31] = true;
        }
        probes[32] = true;
    }

    /**
     * Adds Content-Type and Content-Length from the body first, then the request's own headers, so
     * a request header with the same name overwrites the body-derived value. Content-Length is
     * skipped when the body reports -1 for an unknown length. An IOException thrown by
     * contentLength propagates to the caller.
     */
    private void putRequestHeaders(JSONObject json, Request request, RequestBody requestBody) throws IOException {
        boolean[] probes = probes();
        if (requestBody == null) {
            probes[33] = true;
        } else {
            probes[34] = true;
            if (requestBody.contentType() == null) {
                probes[35] = true;
            } else {
                try {
                    probes[36] = true;
                    json.put("Content-Type", requestBody.contentType());
                    probes[38] = true;
                } catch (JSONException e) {
                    probes[39] = true;
                    e.printStackTrace();
                    probes[40] = true;
                }
            }
            if (requestBody.contentLength() == -1) {
                probes[41] = true;
            } else {
                try {
                    probes[42] = true;
                    json.put("Content-Length", requestBody.contentLength());
                    probes[43] = true;
                } catch (JSONException e) {
                    probes[44] = true;
                    e.printStackTrace();
                    probes[45] = true;
                }
            }
        }
        Headers headers = request.headers();
        probes[46] = true;
        int size = headers.size();
        probes[47] = true;
        int i = 0;
        while (i < size) {
            probes[48] = true;
            String name = headers.name(i);
            probes[49] = true;
            boolean[] probes2 = probes();
            boolean notIgnored;
            if (!isIgnoredHeader(ignoredRequestHeaders, name)) {
                probes2[14] = true;
                notIgnored = true;
            } else {
                probes2[15] = true;
                notIgnored = false;
            }
            probes2[16] = true;
            if (!notIgnored) {
                probes[50] = true;
            } else {
                try {
                    probes[51] = true;
                    json.put(name, headers.value(i));
                    probes[52] = true;
                } catch (JSONException e) {
                    probes[53] = true;
                    e.printStackTrace();
                    probes[54] = true;
                }
            }
            i++;
            probes[55] = true;
        }
        probes[56] = true;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        boolean[] probes = probes();
        NetworkLog networkLog = new NetworkLog();
        probes[9] = true;
        Response logExchange = logExchange(chain, networkLog);
        probes[10] = true;
        return logExchange;
    }

    /**
     * The steps must run in this order. Request data is captured before chain.proceed, so a failed
     * call still has its method, URL and headers. The timer starts only after the request body has
     * been copied, so totalDuration covers proceed, which includes the later interceptors and the
     * network call, and excludes that copying.
     */
    private Response logExchange(Interceptor.Chain chain, NetworkLog networkLog) throws IOException {
        boolean[] probes = probes();
        probes[65] = true;
        JSONObject requestHeadersJson = new JSONObject();
        probes[66] = true;
        JSONObject responseHeadersJson = new JSONObject();
        probes[67] = true;
        Request request = chain.request();
        probes[68] = true;
        RequestBody requestBody = request.body();
        probes[69] = true;
        // The record stores the epoch milliseconds as a decimal string.
        networkLog.setDate(System.currentTimeMillis() + "");
        probes[70] = true;
        networkLog.setMethod(request.method());
        probes[71] = true;
        String url = request.url().toString();
        probes[72] = true;
        networkLog.setUrl(url);
        probes[73] = true;
        // The JSON has to be complete before its string form is stored a few steps below.
        putRequestHeaders(requestHeadersJson, request, requestBody);
        // Worked out for this exchange alone: an exchange with no Content-Type at all counts as
        // binary and is not stored, and a response Content-Type (the last one, when there are
        // several) overrides the request's.
        boolean binaryContent = true;
        if (requestBody != null && requestBody.contentType() != null) {
            binaryContent = isBinaryContentType(requestBody.contentType().toString());
        }
        probes[74] = true;
        networkLog.setRequestHeaders(requestHeadersJson.toString());
        if (requestBody == null) {
            probes[75] = true;
        } else {
            probes[76] = true;
            // writeTo is called here into a separate Buffer for logging, and called again when the
            // chain sends the request.
            Buffer buffer = new Buffer();
            probes[77] = true;
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            probes[78] = true;
            MediaType contentType = requestBody.contentType();
            if (contentType == null) {
                probes[79] = true;
            } else {
                probes[80] = true;
                // charset(UTF8) falls back to UTF-8 when the media type has no charset parameter.
                charset = contentType.charset(UTF8);
                probes[81] = true;
            }
            // Bodies that look binary are skipped without reading. When the check passes,
            // readString consumes only this logging copy.
            if (!isReadableUtf8(buffer)) {
                probes[82] = true;
            } else {
                probes[83] = true;
                String readString = buffer.readString(charset);
                boolean[] probes2 = probes();
                if (!isWithinSizeLimit(readString)) {
                    probes2[57] = true;
                } else {
                    probes2[58] = true;
                    // Because the body passed the strict under-one-million-bytes check,
                    // validateBody's at-most-one-million limit also holds, and it returns the
                    // string unchanged.
                    networkLog.setRequest(validateBody(readString));
                    probes2[59] = true;
                }
                probes2[60] = true;
                probes[84] = true;
            }
        }
        // System.nanoTime is monotonic, so the duration is not skewed by wall-clock changes during
        // the call.
        long nanoTime = System.nanoTime();
        boolean bodyEncoded = false;
        Response proceed;
        try {
            probes[85] = true;
            proceed = chain.proceed(request);
        } catch (Exception e) {
            probes[86] = true;
            long nanos = System.nanoTime() - nanoTime;
            probes[87] = true;
            // toMillis truncates, so 1,999,999 ns becomes 1 ms.
            networkLog.setTotalDuration(TimeUnit.NANOSECONDS.toMillis(nanos));
            probes[88] = true;
            String message = e.getMessage();
            probes[89] = true;
            if (message != null) {
                probes[90] = true;
            } else {
                message = e.getClass().getSimpleName();
                probes[91] = true;
            }
            networkLog.setResponse(message);
            probes[92] = true;
            networkLog.setResponseCode(0);
            probes[93] = true;
            networkLog.insert();
            probes[94] = true;
            throw e;
        }
        long nanos = System.nanoTime() - nanoTime;
        probes[95] = true;
        networkLog.setTotalDuration(TimeUnit.NANOSECONDS.toMillis(nanos));
        probes[96] = true;
        networkLog.setResponseCode(proceed.code());
        probes[97] = true;
        putResponseHeaders(responseHeadersJson, proceed);
        Headers responseHeaders = proceed.headers();
        // Content-Type is not in the response ignore list, so this repeated ignore check always
        // passes for it. Each matching header reassigns binaryContent.
        for (int i = 0; i < responseHeaders.size(); i++) {
            if (!isIgnoredHeader(ignoredResponseHeaders, responseHeaders.name(i))
                    && responseHeaders.name(i).equalsIgnoreCase("Content-Type")) {
                binaryContent = isBinaryContentType(responseHeaders.value(i));
            }
        }
        probes[98] = true;
        networkLog.setResponseHeaders(responseHeadersJson.toString());
        probes[99] = true;
        ResponseBody responseBody = proceed.body();
        if (responseBody == null) {
            probes[100] = true;
        } else {
            probes[101] = true;
            // -1 means the length is unknown. Only 0 skips the read below, so a chunked body of
            // unknown length is still read.
            long contentLength = responseBody.contentLength();
            probes[102] = true;
            // OkHttp's hasBody returns false for a HEAD request. It also returns false for 1xx,
            // 204 and 304 responses unless they declare a length or chunked transfer.
            if (!HttpHeaders.hasBody(proceed)) {
                probes[103] = true;
            } else {
                Headers headers = proceed.headers();
                boolean[] probes3 = probes();
                // Headers.get returns the last Content-Encoding value. "identity" in any letter
                // case means the body is sent as is.
                String str = headers.get("Content-Encoding");
                probes3[137] = true;
                if (str == null) {
                    probes3[138] = true;
                    probes3[141] = true;
                } else if (!str.equalsIgnoreCase("identity")) {
                    probes3[140] = true;
                    bodyEncoded = true;
                } else {
                    probes3[139] = true;
                    probes3[141] = true;
                }
                probes3[142] = true;
                // Only read the body when it is not compressed or otherwise encoded.
                if (bodyEncoded) {
                    probes[104] = true;
                } else {
                    probes[105] = true;
                    BufferedSource source = responseBody.source();
                    probes[106] = true;
                    // Asking for Long-sized Integer.MAX_VALUE bytes makes the source pull the body
                    // into its own buffer up to the end of the stream, so the whole body is held
                    // in memory. The bytes stay in that buffer, so the app still reads the full
                    // body later.
                    source.request(2147483647L);
                    probes[107] = true;
                    Buffer buffer2 = source.buffer();
                    Charset charset2 = UTF8;
                    probes[108] = true;
                    MediaType contentType2 = responseBody.contentType();
                    if (contentType2 == null) {
                        probes[109] = true;
                    } else {
                        try {
                            probes[110] = true;
                            // An unknown charset name makes the method return at once, so the
                            // record is not inserted even for a textual type.
                            charset2 = contentType2.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            probes[112] = true;
                            return proceed;
                        }
                        probes[111] = true;
                    }
                    // A body that fails the text check also returns early, skipping the insert at
                    // the end.
                    if (!isReadableUtf8(buffer2)) {
                        probes[113] = true;
                        return proceed;
                    }
                    // A declared length of 0 leaves the response text unset, but the record can
                    // still be inserted below.
                    if (contentLength == 0) {
                        probes[114] = true;
                    } else {
                        probes[115] = true;
                        // clone reads a copy of the buffered bytes, leaving the source's buffer
                        // intact for the app.
                        String readString2 = buffer2.clone().readString(charset2);
                        boolean[] probes4 = probes();
                        if (!isWithinSizeLimit(readString2)) {
                            probes4[61] = true;
                        } else {
                            probes4[62] = true;
                            networkLog.setResponse(validateBody(readString2));
                            probes4[63] = true;
                        }
                        probes4[64] = true;
                        probes[116] = true;
                    }
                }
            }
        }
        // Inserting last means the record carries every field set above. Exchanges judged binary,
        // including those with no Content-Type, are not stored.
        if (binaryContent) {
            probes[117] = true;
        } else {
            probes[118] = true;
            networkLog.insert();
            probes[119] = true;
        }
        probes[120] = true;
        return proceed;
    }

    /**
     * Samples at most the first 64 bytes and decodes up to 16 code points. It returns false as
     * soon as one is a control character that is not whitespace, so tab, newline and carriage
     * return pass while NUL fails. An empty buffer returns true. A multibyte sequence cut off at
     * the 64-byte edge throws EOFException inside and yields false.
     */
    private static boolean isReadableUtf8(Buffer buffer) {
        boolean[] probes = probes();
        try {
            Buffer buffer2 = new Buffer();
            probes[121] = true;
            long byteCount;
            // Example: a 10-byte body copies all 10 bytes, while a 5,000-byte body copies 64.
            if (buffer.size() < 64L) {
                byteCount = buffer.size();
                probes[122] = true;
            } else {
                probes[123] = true;
                byteCount = 64L;
            }
            probes[124] = true;
            // copyTo leaves the source buffer untouched, so the body stays fully readable
            // afterwards.
            buffer.copyTo(buffer2, 0L, byteCount);
            probes[125] = true;
            probes[126] = true;
            int i = 0;
            while (true) {
                if (i >= 16) {
                    probes[127] = true;
                    break;
                }
                if (buffer2.exhausted()) {
                    probes[128] = true;
                    break;
                }
                probes[129] = true;
                if (buffer2.size() == 0L) {
                    throw new EOFException();
                }
                // Decodes one UTF-8 code point, substituting U+FFFD for malformed input.
                byte firstByte = buffer2.getByte(0L);
                int codePoint;
                decode: {
                    int sequenceLength;
                    int minCodePoint;
                    // Example: 0xC3 0xA9 takes the two-byte branch. 0x03 shifted left 6 and or-ed
                    // with 0x29 gives 0xE9, which is at least 128, so it is kept.
                    if ((firstByte & 0x80) == 0) {
                        codePoint = firstByte & 0x7f;
                        sequenceLength = 1;
                        minCodePoint = 0;
                    } else if ((firstByte & 0xe0) == 192) {
                        codePoint = firstByte & 0x1f;
                        sequenceLength = 2;
                        minCodePoint = 128;
                    } else if ((firstByte & 0xf0) == 224) {
                        codePoint = firstByte & 0xf;
                        sequenceLength = 3;
                        minCodePoint = 2048;
                    } else {
                        if ((firstByte & 0xf8) != 240) {
                            buffer2.skip(1L);
                            codePoint = 65533;
                            break decode;
                        }
                        codePoint = firstByte & 7;
                        sequenceLength = 4;
                        minCodePoint = 65536;
                    }
                    if (buffer2.size() < sequenceLength) {
                        throw new EOFException("size < " + sequenceLength + ": " + buffer2.size()
                                + " (to read code point prefixed 0x" + Integer.toHexString(firstByte) + ")");
                    }
                    for (int j = 1; j < sequenceLength; j++) {
                        byte nextByte = buffer2.getByte((long) j);
                        // A byte that is not a continuation byte of the form 10xxxxxx ends the
                        // sequence early. The bytes read so far are skipped, U+FFFD is used, and
                        // the offending byte is decoded as the next code point.
                        if ((nextByte & 0xc0) != 128) {
                            buffer2.skip((long) j);
                            codePoint = 65533;
                            break decode;
                        }
                        codePoint = codePoint << 6 | nextByte & 0x3f;
                    }
                    buffer2.skip((long) sequenceLength);
                    // Three cases are replaced after decoding: values above U+10FFFF, surrogate
                    // values D800 to DFFF, and overlong forms below the minimum for their length.
                    // 0xC0 0x80 decodes to 0, which is below 128, so it becomes U+FFFD.
                    if (codePoint > 1114111) {
                        codePoint = 65533;
                    } else if (codePoint >= 55296 && codePoint <= 57343) {
                        codePoint = 65533;
                    } else if (codePoint < minCodePoint) {
                        codePoint = 65533;
                    }
                }
                probes[130] = true;
                // U+FFFD is not a control character, so malformed bytes alone never make the check
                // fail.
                if (!Character.isISOControl(codePoint)) {
                    probes[131] = true;
                } else {
                    if (!Character.isWhitespace(codePoint)) {
                        probes[133] = true;
                        return false;
                    }
                    probes[132] = true;
                }
                i++;
                probes[134] = true;
            }
        } catch (EOFException e) {
            probes[136] = true;
            return false;
        }
        probes[135] = true;
        return true;
    }

    /**
     * Uses case-sensitive substring matching. "text/plain; charset=utf-8" returns false, but
     * "Application/JSON" returns true. Any type outside the five listed, such as "image/png" or
     * "application/x-www-form-urlencoded", counts as binary.
     */
    private static boolean isBinaryContentType(String str) {
        boolean[] probes = probes();
        boolean isBinary;
        if (str.contains("application/json")) {
            probes[143] = true;
            isBinary = false;
            probes[153] = true;
        } else {
            probes[144] = true;
            if (str.contains("application/xml")) {
                probes[145] = true;
                isBinary = false;
                probes[153] = true;
            } else {
                probes[146] = true;
                if (str.contains("text/xml")) {
                    probes[147] = true;
                    isBinary = false;
                    probes[153] = true;
                } else {
                    probes[148] = true;
                    if (str.contains("text/html")) {
                        probes[149] = true;
                        isBinary = false;
                        probes[153] = true;
                    } else {
                        probes[150] = true;
                        if (!str.contains("text/plain")) {
                            probes[152] = true;
                            isBinary = true;
                        } else {
                            probes[151] = true;
                            isBinary = false;
                            probes[153] = true;
                        }
                    }
                }
            }
        }
        probes[154] = true;
        return isBinary;
    }

    /**
     * Returns the body unchanged up to and including 1,000,000 bytes, and otherwise a fixed JSON
     * error message in its place.
     */
    private static String validateBody(String str) {
        boolean[] probes = probes();
        probes[155] = true;
        if (((long) str.getBytes().length) <= 1000000) {
            probes[157] = true;
            return str;
        }
        probes[156] = true;
        return "{\"InstabugNetworkLog Error\":\"Response body exceeded limit\"}";
    }

    // Coverage probe flags for this class, loaded once and cached.
    private static boolean[] probes() {
        boolean[] flags;
        boolean[] cached = probeFlags;
        if (cached == null) {
            // the SDK's JaCoCo coverage probes of com/instabug/library/okhttplogger/InstabugOkhttpInterceptor:
            // set here, reported nowhere
            flags = new boolean[161];
            probeFlags = flags;
        } else {
            flags = cached;
        }
        return flags;
    }
}
