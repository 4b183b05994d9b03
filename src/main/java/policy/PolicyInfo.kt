/*
 * Holds a policy title; every other property is a fixed constant default.
 */
package policy

class PolicyInfo(
    val title: String,
) {
    val subtitle: String? = null
    val isEnabled: Boolean = true
    val footer: String? = null
    val policyUrl: String? = "https://policy-site.example/politika"
    val extra: String? = null
}
