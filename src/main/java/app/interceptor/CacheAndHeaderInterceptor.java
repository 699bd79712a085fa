package app.interceptor;

import okhttp3.Request;

import app.theme.RomVersion;

import kotlin.text.StringsKt;

import okhttp3.internal._UtilCommonKt;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Protocol;
import okhttp3.TrailersSource;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.CacheControl;

import okhttp3.internal.cache.CacheStrategy;

import okhttp3.internal.UnreadableResponseBodyKt;

import app.session.DeviceInfo;
import app.session.AppSettings;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class CacheAndHeaderInterceptor implements Interceptor {
  /**
   * Fixed at construction, so an instance always takes the same branch: 0 selects the cache path
   * and every other value the header path.
   */
  public final byte kind;

  public CacheAndHeaderInterceptor(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    switch(this.kind) {
                    case 0: {
                        System.currentTimeMillis();
                        Request request = chain.request();
                        // The strategy starts with the request as its network request and no
                        // cached response, so unless only-if-cached replaces it below, the request
                        // goes to the network.
                        CacheStrategy strategy = new CacheStrategy(request, null);
                        CacheControl cacheControl = request.cacheControl();
                        // Each flag starts at its absent value, false or -1; if a directive
                        // appears twice, the later one overwrites the earlier.
                        if (cacheControl == null) {
                            // Parse the request's Cache-Control and Pragma headers once and keep the result on the request
                            Headers requestHeaders = request.headers();
                            int headerCount = requestHeaders.size();
                            String headerValue = null;
                            boolean canUseHeaderValue = true;
                            boolean noCache = false;
                            boolean noStore = false;
                            int maxAgeSeconds = -1;
                            int sMaxAgeSeconds = -1;
                            boolean isPrivate = false;
                            boolean isPublic = false;
                            boolean mustRevalidate = false;
                            int maxStaleSeconds = -1;
                            int minFreshSeconds = -1;
                            boolean onlyIfCached = false;
                            boolean noTransform = false;
                            boolean immutable = false;
                            for (int headerIndex = 0; headerIndex < headerCount; headerIndex++) {
                                String name = requestHeaders.name(headerIndex);
                                String value = requestHeaders.value(headerIndex);
                                if (name.equalsIgnoreCase("Cache-Control")) {
                                    if (headerValue == null) {
                                        headerValue = value;
                                    } else {
                                        canUseHeaderValue = false;
                                    }
                                } else {
                                    if (!name.equalsIgnoreCase("Pragma")) {
                                        continue;
                                    }
                                    canUseHeaderValue = false;
                                }
                                // pos always marks the start of the next directive. For
                                // "max-age=60, no-cache" the first pass reads "max-age" with
                                // parameter "60" and stops on the comma. The second reads an empty
                                // directive ending at that comma and steps past it. The third
                                // reads " no-cache", trimmed, with no parameter.
                                int pos = 0;
                                while (pos < value.length()) {
                                    int valueLength = value.length();
                                    int tokenEnd = pos;
                                    // The directive name runs up to the first '=', ',' or ';', or
                                    // to the end of the value.
                                    while (true) {
                                        if (tokenEnd >= valueLength) {
                                            tokenEnd = value.length();
                                            break;
                                        }
                                        if (StringsKt.contains("=,;", value.charAt(tokenEnd), false)) {
                                            break;
                                        }
                                        tokenEnd++;
                                    }
                                    String directive = StringsKt.trim((CharSequence) value.substring(pos, tokenEnd)).toString();
                                    String parameter;
                                    // Only '=' introduces a parameter; a ',' or ';' or the end of
                                    // the value closes the directive without one.
                                    if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                                        tokenEnd++;
                                        byte[] ignoredBytes = _UtilCommonKt.EMPTY_BYTE_ARRAY;
                                        int lengthAfterEquals = value.length();
                                        // Skip spaces and tabs after '='
                                        while (true) {
                                            if (tokenEnd >= lengthAfterEquals) {
                                                tokenEnd = value.length();
                                                break;
                                            }
                                            char current = value.charAt(tokenEnd);
                                            if (current != ' ' && current != '\t') {
                                                break;
                                            }
                                            tokenEnd++;
                                        }
                                        // A quoted parameter runs to the next '"' and may contain
                                        // ',' or ';'; pos resumes just after the closing quote, so
                                        // max-age="30" yields parameter 30.
                                        if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                                            tokenEnd++;
                                            int closingQuote = StringsKt.indexOf(value, '"', tokenEnd, false);
                                            parameter = value.substring(tokenEnd, closingQuote);
                                            pos = closingQuote + 1;
                                        } else {
                                            // An unquoted parameter ends at ',' or ';' and pos
                                            // stays on that separator, which the next pass
                                            // consumes as an empty directive.
                                            int lengthOfParameter = value.length();
                                            pos = tokenEnd;
                                            while (true) {
                                                if (pos >= lengthOfParameter) {
                                                    pos = value.length();
                                                    break;
                                                }
                                                if (StringsKt.contains(",;", value.charAt(pos), false)) {
                                                    break;
                                                }
                                                pos++;
                                            }
                                            parameter = StringsKt.trim((CharSequence) value.substring(tokenEnd, pos)).toString();
                                        }
                                    } else {
                                        // Steps past the separator; at the end of the value this
                                        // puts pos one beyond the length, which still ends the
                                        // outer while loop.
                                        tokenEnd++;
                                        pos = tokenEnd;
                                        parameter = null;
                                    }
                                    // Names compare case-insensitively; unknown names and the
                                    // empty directives left by separators match no branch and are
                                    // ignored, and flag directives ignore any parameter.
                                    if ("no-cache".equalsIgnoreCase(directive)) {
                                        noCache = true;
                                    } else if ("no-store".equalsIgnoreCase(directive)) {
                                        noStore = true;
                                    } else if ("max-age".equalsIgnoreCase(directive)) {
                                        // toNonNegativeInt returns the second argument for a
                                        // missing or non-numeric value, so a bare "max-age" leaves
                                        // the age at -1.
                                        maxAgeSeconds = _UtilCommonKt.toNonNegativeInt(parameter, -1);
                                    } else if ("s-maxage".equalsIgnoreCase(directive)) {
                                        sMaxAgeSeconds = _UtilCommonKt.toNonNegativeInt(parameter, -1);
                                    } else if ("private".equalsIgnoreCase(directive)) {
                                        isPrivate = true;
                                    } else if ("public".equalsIgnoreCase(directive)) {
                                        isPublic = true;
                                    } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                                        mustRevalidate = true;
                                    } else if ("max-stale".equalsIgnoreCase(directive)) {
                                        // A bare max-stale, or one with an unparsable value,
                                        // becomes Integer.MAX_VALUE, meaning any staleness is
                                        // accepted; the other numeric directives fall back to -1.
                                        maxStaleSeconds = _UtilCommonKt.toNonNegativeInt(parameter, Integer.MAX_VALUE);
                                    } else if ("min-fresh".equalsIgnoreCase(directive)) {
                                        minFreshSeconds = _UtilCommonKt.toNonNegativeInt(parameter, -1);
                                    } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                                        onlyIfCached = true;
                                    } else if ("no-transform".equalsIgnoreCase(directive)) {
                                        noTransform = true;
                                    } else if ("immutable".equalsIgnoreCase(directive)) {
                                        immutable = true;
                                    }
                                }
                            }
                            String cacheControlHeader = canUseHeaderValue ? headerValue : null;
                            cacheControl = new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                                    mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
                                    cacheControlHeader);
                        }

                        // only-if-cached forbids the network and there is no cache
                        if (cacheControl.onlyIfCached()) {
                            // Two nulls force the 504 branch below, because the request may not go
                            // to the network and the strategy holds no cached response.
                            strategy = new CacheStrategy(null, null);
                        }
                        Request networkRequest = strategy.getNetworkRequest();
                        Response cacheResponse = strategy.getCacheResponse();

                        // if no network or cache is available, return a 504
                        if (networkRequest == null && cacheResponse == null) {
                            // Built locally without calling chain.proceed: empty body and headers,
                            // HTTP/1.1, sent time -1 because nothing was sent, received time now.
                            ResponseBody emptyBody = ResponseBody.EMPTY;
                            ArrayList<String> emptyHeaderList = new ArrayList<>(20);
                            long receivedAt = System.currentTimeMillis();
                            Headers emptyHeaders = Headers.of(emptyHeaderList.toArray(new String[0]));
                            return new Response(request, Protocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504,
                                    null, emptyHeaders, emptyBody, null, null, null, -1L, receivedAt, null, TrailersSource.EMPTY);
                        } else if (networkRequest == null) {
                            // no network, answer from the cache
                            cacheResponse.getClass();
                            Response.Builder builder = cacheResponse.newBuilder();
                            Response strippedCacheResponse = UnreadableResponseBodyKt.stripBody(cacheResponse);
                                                        builder.cacheResponse(strippedCacheResponse);
                            return builder.build();
                        } else {
                            // Any IOException from proceed propagates out of intercept unchanged.
                            Response networkResponse = chain.proceed(networkRequest);
                            if (cacheResponse != null) {
                                // 304 Not Modified confirms the cached body is still valid, so
                                // only the headers are refreshed from the network response.
                                if (networkResponse.code() == 304) {
                                    // HTTP not modified: combine the cached and the network headers
                                    Response.Builder builder = cacheResponse.newBuilder();
                                    Headers cachedHeaders = cacheResponse.headers();
                                    Headers networkHeaders = networkResponse.headers();
                                    ArrayList<String> combined = new ArrayList<>(20);
                                    int cachedCount = cachedHeaders.size();
                                    for (int index = 0; index < cachedCount; index++) {
                                        String name = cachedHeaders.name(index);
                                        String value = cachedHeaders.value(index);
                                        // Cached headers are kept unless they are Warning headers
                                        // passing the "1" check. Content-Length, Content-Encoding
                                        // and Content-Type always survive from the cache. Other
                                        // cached headers survive only when isEndToEnd rejects the
                                        // name or the network response lacks it.
                                        if ((!"Warning".equalsIgnoreCase(name) || !StringsKt.startsWith(value, "1", false))
                                                && ("Content-Length".equalsIgnoreCase(name)
                                                || "Content-Encoding".equalsIgnoreCase(name)
                                                || "Content-Type".equalsIgnoreCase(name) || !isEndToEnd(name)
                                                || networkHeaders.get(name) == null)) {
                                            // Headers.of takes alternating name and value entries,
                                            // which is why each kept header adds its name and then
                                            // its trimmed value.
                                            combined.add(name);
                                            combined.add(StringsKt.trim((CharSequence) value).toString());
                                        }
                                    }
                                    int networkCount = networkHeaders.size();
                                    // The three content headers are never taken from the 304. A
                                    // 304 carries no body, so these must keep describing the
                                    // cached body. Other network headers are added only when
                                    // isEndToEnd accepts the name.
                                    for (int index = 0; index < networkCount; index++) {
                                        String name = networkHeaders.name(index);
                                        if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)
                                                && !"Content-Type".equalsIgnoreCase(name) && isEndToEnd(name)) {
                                            String value = networkHeaders.value(index);
                                            combined.add(name);
                                            combined.add(StringsKt.trim((CharSequence) value).toString());
                                        }
                                    }
                                    builder.headers(Headers.of(combined.toArray(new String[0])));
                                    // Timings come from the network exchange that just revalidated
                                    // the entry, not from when the cached copy was first fetched.
                                    builder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                                    builder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());
                                    Response strippedCacheResponse = UnreadableResponseBodyKt.stripBody(cacheResponse);
                                                                        builder.cacheResponse(strippedCacheResponse);
                                    Response strippedNetworkResponse = UnreadableResponseBodyKt.stripBody(networkResponse);
                                                                        builder.networkResponse(strippedNetworkResponse);
                                    builder.build();
                                    networkResponse.body().close();
                                    throw null;
                                }

                                // A non-304 answer replaces the cached one; the cached response is
                                // closed quietly before the network response is returned.
                                _UtilCommonKt.closeQuietly(cacheResponse.body());
                            }

                            // The returned response keeps the network body and attaches
                            // body-stripped copies of the network and cached responses. These can
                            // be inspected without opening a second reader on the body stream.
                            Response.Builder builder = networkResponse.newBuilder();
                            Response strippedCacheResponse = cacheResponse != null ? UnreadableResponseBodyKt.stripBody(cacheResponse) : null;
                                                        builder.cacheResponse(strippedCacheResponse);
                            Response strippedNetworkResponse = UnreadableResponseBodyKt.stripBody(networkResponse);
                                                        builder.networkResponse(strippedNetworkResponse);
                            return builder.build();
                        }
                    }
                    default: {
                        // Header path: every request passes through here once, is rewritten and is
                        // sent on.
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // A marker header equal to exactly "1" suppresses the token header. The
                        // marker is removed whatever its value, so it never reaches the server.
                        boolean skipActiveAuth = "1".equals(request.headers().get("X-Sailboat-Skip-Active-Auth"));
                        builder.removeHeader("X-Sailboat-Skip-Active-Auth");

                        // User-Agent is overwritten only when the http.agent system property is
                        // non-empty; otherwise the request's existing value is left alone.
                        String userAgent = System.getProperty("http.agent");
                        if (!TextUtils.isEmpty(userAgent)) {
                            builder.header("User-Agent", userAgent);
                        }

                        // The token is read on every call, so a login or logout takes effect on
                        // the next request; header() replaces any token value the caller had set.
                        String token = AppSettings.getToken();
                        if (!skipActiveAuth && !TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }

                        // The uuid defaults to an empty string when absent from preferences, and
                        // then no uuid header is added.
                        String uuid = AppSettings.getUserPrefs().getString("uuid", "");
                        if (!TextUtils.isEmpty(uuid)) {
                            builder.header("uuid", uuid);
                        }

                        // These five headers are set unconditionally and replace same-named caller
                        // headers; the appversion value is a fixed literal.
                        builder.header("appversion", "0.115.1");
                        builder.header("X-Sailboat-Device-Key", DeviceInfo.getInstallationId());
                        builder.header("X-Sailboat-Device-Name", DeviceInfo.deviceDisplayName);
                        builder.header("X-Sailboat-Device-Model", DeviceInfo.deviceModel);
                        builder.header("X-Sailboat-System", RomVersion.getRomVersion());

                        // Builds the rewritten request from the builder and hands it to the next
                        // interceptor.
                        return chain.proceed(new Request(builder));
                    }
                }
  }

  /** Hop-by-hop headers (RFC 2616 13.5.1) are not end-to-end and are never stored or combined. */
  private static boolean isEndToEnd(String name) {
    // Matching is case-insensitive: "transfer-encoding" returns false, and "Content-Type" returns
    // true.
    return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
        && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
        && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
        && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
  }
}
