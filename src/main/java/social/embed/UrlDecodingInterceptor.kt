/*
 * Rewrites the url query parameter of each outgoing request. It reads the first url value and
 * decodes it, then removes every url parameter from a builder copy of the address. Finally it adds
 * the decoded url and an access_token and sends the rebuilt request down the chain.
 */
package social.embed

import Ai.f_2

import L0.h

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import kotlin.jvm.internal.i_2

import vi.C_2
import vi.s
import vi.t_2

import X.b_2

class UrlDecodingInterceptor : t_2 {
    override fun intercept(chain: t_2.a_2): C_2 {
        val realChain = chain as f_2
        val m = realChain.e
        val url = m.a
        val q = url.g
        // Looks up the value of the "url" query parameter
        var value: String? = null
        if (q != null) {
            // The query list alternates names and values, so names sit at even indexes: [a, 1,
            // url, x] yields x.
            val it = (0..<q.size step 2).iterator()
            loop@ while (it.hasNext()) {
                val i = it.next()
                when (q[i]) {
                    "url" -> {
                        value = q[i + 1]
                        break@loop
                    }
                }
            }
        }
        // A missing url parameter gives an empty string, so url is still added, with an empty
        // value.
        val decodedUrl: String = (if (value == null) null else D.a_2.i(URLDecoder.decode(b_2.a(value, 0).toString(), StandardCharsets.UTF_8.name()), "=", i_2.b)) ?: ""
        val urlBuilder = m.a.f()
        val builderQuery = urlBuilder.g
        if (builderQuery != null) {
            // Removes every existing "url" parameter before the decoded one is added
            val str = s.b_2.a(0, 0, 219, "url", " !\"#$&'(),/:;<=>?@[]\\^`{|}~")
            val j = H0.a_2.l(builderQuery.size - 2, 0, -2)
            if (j <= builderQuery.size - 2) {
                // The loop walks pairs from the end backwards, so removing a name and its value
                // never shifts pairs not yet checked. An emptied list is replaced by null.
                var p = builderQuery.size - 2
                while (true) {
                    val next = p - 2
                    if (str == builderQuery[p]) {
                        builderQuery.removeAt(p + 1)
                        builderQuery.removeAt(p)
                        if (builderQuery.isEmpty()) {
                            urlBuilder.g = null
                            break
                        }
                    }
                    if (p == j) {
                        break
                    }
                    p = next
                }
            }
        }
        urlBuilder.a("url", decodedUrl)
        // The token joins two i_2 values with a pipe.
        urlBuilder.a("access_token", "${i_2.b}|${i_2.c}")
        val newUrl = urlBuilder.b()
        jj.a_2.a(h.k("SERApplication ::  appId = ", i_2.b, " :: clientToken = ", "***"))
        jj.a_2.a("SERApplication ::  url = $decodedUrl")
        val requestBuilder = m.b()
        requestBuilder.a = newUrl
        return realChain.b(requestBuilder.b())
    }
}
