// Stand-in for the Didomi consent SDK's user status (not served): the consent string and the
// vendors with consent; as no notice is shown and no choice made, no vendor has it.
package io.didomi.sdk

class UserStatus(val consentString: String) {
    class Ids(val enabled: Set<String>)
    class Vendors(val global: Ids)

    val vendors = Vendors(Ids(emptySet()))
}
