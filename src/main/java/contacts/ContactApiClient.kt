/*
 * Sends POST requests for a contact through the Airship config that is held in airship.
 * performRequest posts attributes to a given URL. When L_2.n accepts the response status, it takes
 * the response's e value as a channel id and hands it to associateChannel. associateChannel then
 * posts that channel under an "associate" key to api/contacts/{contactId}. Both requests read two
 * values from the config, which must be an AirshipConfigOptions or the cast fails.
 */
package contacts

import android.net.Uri
import associations.AssociationParser
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.json.JsonValue
import kotlin.jvm.internal.L_2
import responses.ResponseParser

/**
 * Airship contacts API client.
 */
class ContactApiClient(private val airship: Rf.a_2) {

    @Throws(Uf.b_2::class)
    fun associateChannel(contactId: String, channelId: String?, channelType: GrillAlternativeViewHolder): Uf.c_2<AssociatedChannel> {
        val url = airship.d().a().apply {
            a("api/contacts/$contactId")
        }.c()

        val channel = Xf.c_2.a_2().apply {
            d("channel_id", channelId)
            // The type is sent in lowercase, so a toString of "EMAIL" is sent as "email".
            d("device_type", channelType.toString().lowercase())
        }.a()

        // "associate" is only set when it holds a non-null value
        val map = HashMap<String, JsonValue>()
        val associate: Xf.f_2? = JsonValue.y(setOf(channel))
        // The map is new, so removing the key only makes sure the payload has no "associate" entry
        // at all.
        if (associate == null) {
            map.remove("associate")
        } else {
            val value = associate.e()
            if (value.j()) {
                map.remove("associate")
            } else {
                map["associate"] = value
            }
        }
        val payload = Xf.c_2(map)

        val request = Uf.a_2()
        request.d = "POST"
        request.a = url
        // This cast throws ClassCastException when airship.b holds any other type.
        val config = airship.b as AirshipConfigOptions
        request.b = config.a
        request.c = config.b
        request.e(payload)
        request.c()
        request.d(airship)
        // The parser receives the channel id and type that were sent, so it has them when building
        // its result.
        return request.a(AssociationParser(channelId, channelType))
    }

    @Throws(Uf.b_2::class)
    fun performRequest(contactId: String, contactUrl: Uri, attributes: Xf.c_2, channelType: GrillAlternativeViewHolder): Uf.c_2<out Any> {
        val request = Uf.a_2()
        request.d = "POST"
        request.a = contactUrl
        val config = airship.b as AirshipConfigOptions
        request.b = config.a
        request.c = config.b
        request.e(attributes)
        request.c()
        request.d(airship)
        val response = request.a(ResponseParser(10))

        val status = response.c
        return if (L_2.n(status)) {
            // This cast throws if e holds a non-String value. A null value is passed on as a null
            // channel id.
            val resolvedChannelId = response.e as String?
            associateChannel(contactId, resolvedChannelId, channelType)
        } else {
            // For any other status, no association request is made and only the status is wrapped.
            Uf.c_2(Uf.c_2.a_2<AssociatedChannel>(status))
        }
    }
}
