package app.interceptor;

import app.camera.dispatch.a45711_2;

import app.theme.RomVersion;

import a27906.a200_2;
import a27906.a47370_2;

import a3658.a90_2;

import a37325.a14065_2;
import a37325.a15346_2;
import a37325.a19717_2;
import a37325.a20402_2;
import a37325.a30648_2;
import a37325.a34063_2;
import a37325.a49646_2;
import a37325.a64_2;
import a37325.a94_2;

import app.flow.a43628_2;

import a45244.a248_2;

import app.ui2.a2196_2;

import app.ui3.a32559_2;
import app.ui3.a36361_2;

import a18041.a42688_2;

import app.session.DeviceInfo;
import app.session.AppSettings;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * kind selects the behaviour: 0 runs the cache step, any other value adds client headers.
 */
public final class CacheAndHeaderInterceptor implements a49646_2 {
  public final byte kind;

  public CacheAndHeaderInterceptor(byte kind) {
    this.kind = kind;
  }

  @Override
  public final a15346_2 a42688(a43628_2 chain) {
    switch(this.kind) {
                    case 0: {
                        System.currentTimeMillis();
                        a45711_2 request = (a45711_2) chain.a46990;
                        a248_2 strategy = new a248_2(request, null, (byte) 6);
                        a64_2 cacheControl = (a64_2) request.a45651;
                        if (cacheControl == null) {
                            // Parse the request's Cache-Control and Pragma headers once and keep the result on the request
                            int ignored = a64_2.a29616;
                            a14065_2 requestHeaders = (a14065_2) request.a32539;
                            int headerCount = requestHeaders.size();
                            String headerValue = null;
                            boolean canUseHeaderValue = true;
                            boolean noCache = false;
                            boolean noStore = false;
                            // -1 marks a numeric directive as absent.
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
                                String name = a36361_2.a90(requestHeaders, headerIndex);
                                String value = a36361_2.a248(requestHeaders, headerIndex);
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
                                        if (a47370_2.a174("=,;", value.charAt(tokenEnd))) {
                                            break;
                                        }
                                        tokenEnd++;
                                    }
                                    String directive = a47370_2.a94(value.substring(pos, tokenEnd)).toString();
                                    String parameter;
                                    // Only a name ended by '=' carries a parameter. A name ended
                                    // by ',', ';' or the end of the value gets a null parameter.
                                    if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                                        tokenEnd++;
                                        byte[] ignoredBytes = a90_2.a42688;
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
                                        // Quoted parameter: the text between the quotes is taken
                                        // as is and parsing resumes after the closing quote. For
                                        // max-age="60", public the parameter is "60".
                                        if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                                            tokenEnd++;
                                            int closingQuote = a47370_2.a45711(value, '"', tokenEnd, 4);
                                            parameter = value.substring(tokenEnd, closingQuote);
                                            pos = closingQuote + 1;
                                        } else {
                                            int lengthOfParameter = value.length();
                                            pos = tokenEnd;
                                            while (true) {
                                                if (pos >= lengthOfParameter) {
                                                    pos = value.length();
                                                    break;
                                                }
                                                if (a47370_2.a174(",;", value.charAt(pos))) {
                                                    break;
                                                }
                                                pos++;
                                            }
                                            parameter = a47370_2.a94(value.substring(tokenEnd, pos)).toString();
                                        }
                                    } else {
                                        // Steps past the separator. At the end of the value this
                                        // overshoots the length, which simply ends the outer loop.
                                        tokenEnd++;
                                        pos = tokenEnd;
                                        parameter = null;
                                    }
                                    // Unknown directives are ignored. A repeated numeric directive
                                    // keeps the last value seen, across all headers.
                                    if ("no-cache".equalsIgnoreCase(directive)) {
                                        noCache = true;
                                    } else if ("no-store".equalsIgnoreCase(directive)) {
                                        noStore = true;
                                    } else if ("max-age".equalsIgnoreCase(directive)) {
                                        maxAgeSeconds = a90_2.a29616(-1, parameter);
                                    } else if ("s-maxage".equalsIgnoreCase(directive)) {
                                        sMaxAgeSeconds = a90_2.a29616(-1, parameter);
                                    } else if ("private".equalsIgnoreCase(directive)) {
                                        isPrivate = true;
                                    } else if ("public".equalsIgnoreCase(directive)) {
                                        isPublic = true;
                                    } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                                        mustRevalidate = true;
                                    } else if ("max-stale".equalsIgnoreCase(directive)) {
                                        maxStaleSeconds = a90_2.a29616(Integer.MAX_VALUE, parameter);
                                    } else if ("min-fresh".equalsIgnoreCase(directive)) {
                                        minFreshSeconds = a90_2.a29616(-1, parameter);
                                    } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                                        onlyIfCached = true;
                                    } else if ("no-transform".equalsIgnoreCase(directive)) {
                                        noTransform = true;
                                    } else if ("immutable".equalsIgnoreCase(directive)) {
                                        immutable = true;
                                    }
                                }
                            }
                            // A null here means the header text cannot stand for the parsed
                            // directives as a whole.
                            String cacheControlHeader = canUseHeaderValue ? headerValue : null;
                            cacheControl = new a64_2(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                                    mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
                                    cacheControlHeader);
                            // Later calls with this request skip the parsing because the field is
                            // no longer null.
                            request.a45651 = cacheControl;
                        }

                        // only-if-cached forbids the network and there is no cache
                        if (cacheControl.a58632) {
                            strategy = new a248_2(null, null, (byte) 6);
                        }
                        a45711_2 networkRequest = (a45711_2) strategy.a36361;
                        a15346_2 cacheResponse = (a15346_2) strategy.a47170;

                        // if no network or cache is available, return a 504
                        if (networkRequest == null && cacheResponse == null) {
                            a34063_2 emptyBody = a30648_2.a32559;
                            ArrayList<String> emptyHeaderList = new ArrayList<>(20);
                            long receivedAt = System.currentTimeMillis();
                            a14065_2 emptyHeaders = new a14065_2(emptyHeaderList.toArray(new String[0]));
                            // The 504 answer carries the original request, empty headers and body,
                            // -1 as send time and the current time as receive time.
                            return new a15346_2(request, a19717_2.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504,
                                    null, emptyHeaders, emptyBody, null, null, null, -1L, receivedAt, null, a20402_2.a59458);
                        } else if (networkRequest == null) {
                            // no network, answer from the cache
                            cacheResponse.getClass();
                            a94_2 builder = cacheResponse.a22761();
                            a15346_2 strippedCacheResponse = a32559_2.a42688(cacheResponse);
                            a94_2.a22761(strippedCacheResponse, "cacheResponse");
                            builder.a46990 = strippedCacheResponse;
                            return builder.a42688();
                        } else {
                            a15346_2 networkResponse = chain.a31674(networkRequest);
                            // Both a network request and a cached response exist, so the network
                            // answer decides which one is used.
                            if (cacheResponse != null) {
                                if (networkResponse.a32539 == 304) {
                                    // HTTP not modified: combine the cached and the network headers
                                    a94_2 builder = cacheResponse.a22761();
                                    a14065_2 cachedHeaders = cacheResponse.a53145;
                                    a14065_2 networkHeaders = networkResponse.a53145;
                                    ArrayList<String> combined = new ArrayList<>(20);
                                    int cachedCount = cachedHeaders.size();
                                    for (int index = 0; index < cachedCount; index++) {
                                        String name = a36361_2.a90(cachedHeaders, index);
                                        String value = a36361_2.a248(cachedHeaders, index);
                                        // Cached headers are kept unless they are Warning headers
                                        // passing the "1" check. Content-Length, Content-Encoding
                                        // and Content-Type always survive from the cache. Other
                                        // cached headers survive only when a2196_2 rejects the
                                        // name or the network response lacks it.
                                        if ((!"Warning".equalsIgnoreCase(name) || !a200_2.a47370(value, "1", false))
                                                && ("Content-Length".equalsIgnoreCase(name)
                                                || "Content-Encoding".equalsIgnoreCase(name)
                                                || "Content-Type".equalsIgnoreCase(name) || !a2196_2.a42688(name)
                                                || networkHeaders.a42688(name) == null)) {
                                            combined.add(name);
                                            combined.add(a47370_2.a94(value).toString());
                                        }
                                    }
                                    int networkCount = networkHeaders.size();
                                    // The three content headers are never taken from the 304. A
                                    // 304 carries no body, so these must keep describing the
                                    // cached body. Other network headers are added only when
                                    // a2196_2 accepts the name.
                                    for (int index = 0; index < networkCount; index++) {
                                        String name = a36361_2.a90(networkHeaders, index);
                                        if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)
                                                && !"Content-Type".equalsIgnoreCase(name) && a2196_2.a42688(name)) {
                                            String value = a36361_2.a248(networkHeaders, index);
                                            combined.add(name);
                                            combined.add(a47370_2.a94(value).toString());
                                        }
                                    }
                                    builder.a31674 = a36361_2.a64(new a14065_2(combined.toArray(new String[0])));
                                    builder.a31694 = networkResponse.a44129;
                                    builder.a174 = networkResponse.a52402;
                                    a15346_2 strippedCacheResponse = a32559_2.a42688(cacheResponse);
                                    a94_2.a22761(strippedCacheResponse, "cacheResponse");
                                    builder.a46990 = strippedCacheResponse;
                                    a15346_2 strippedNetworkResponse = a32559_2.a42688(networkResponse);
                                    a94_2.a22761(strippedNetworkResponse, "networkResponse");
                                    builder.a47370 = strippedNetworkResponse;
                                    builder.a42688();
                                    networkResponse.a45651.close();
                                    throw null;
                                }

                                // A non-304 answer replaces the cached one; the cached response is
                                // handed to a90_2.a22761 before the network response is returned.
                                a90_2.a22761(cacheResponse.a45651);
                            }

                            // The returned response records the cached response too when there was
                            // one, else null.
                            a94_2 builder = networkResponse.a22761();
                            a15346_2 strippedCacheResponse = cacheResponse != null ? a32559_2.a42688(cacheResponse) : null;
                            a94_2.a22761(strippedCacheResponse, "cacheResponse");
                            builder.a46990 = strippedCacheResponse;
                            a15346_2 strippedNetworkResponse = a32559_2.a42688(networkResponse);
                            a94_2.a22761(strippedNetworkResponse, "networkResponse");
                            builder.a47370 = strippedNetworkResponse;
                            return builder.a42688();
                        }
                    }
                    // Case 0 returns or throws on every path, so no case falls through here; every
                    // nonzero kind only adds request headers.
                    default: {
                        a45711_2 request = (a45711_2) chain.a46990;
                        a42688_2 builder = request.a16969();
                        // Read from the original request before the builder is changed. Only the
                        // exact value "1" skips the token; "true" or "01" do not.
                        boolean skipActiveAuth = "1".equals(((a14065_2) request.a32539).a42688("X-Sailboat-Skip-Active-Auth"));
                        ((a13292.a90_2) builder.a36361).a90("X-Sailboat-Skip-Active-Auth");

                        String userAgent = System.getProperty("http.agent");
                        // An empty or unset http.agent leaves User-Agent as the request had it.
                        if (!TextUtils.isEmpty(userAgent)) {
                            builder.a94("User-Agent", userAgent);
                        }

                        String token = AppSettings.getToken();
                        // The token header is sent only when it is not skipped and a non-empty
                        // token is stored.
                        if (!skipActiveAuth && !TextUtils.isEmpty(token)) {
                            builder.a94("token", token);
                        }

                        // The "" default means a missing uuid preference sends no uuid header.
                        String uuid = AppSettings.getUserPrefs().getString("uuid", "");
                        if (!TextUtils.isEmpty(uuid)) {
                            builder.a94("uuid", uuid);
                        }

                        // These five headers are set on every request, with no empty checks.
                        builder.a94("appversion", "0.115.1");
                        builder.a94("X-Sailboat-Device-Key", DeviceInfo.getInstallationId());
                        builder.a94("X-Sailboat-Device-Name", DeviceInfo.deviceDisplayName);
                        builder.a94("X-Sailboat-Device-Model", DeviceInfo.deviceModel);
                        builder.a94("X-Sailboat-System", RomVersion.getRomVersion());

                        // The edited builder becomes a new request, which is passed on down the
                        // chain.
                        return chain.a31674(new a45711_2(builder));
                    }
                }
  }
}
