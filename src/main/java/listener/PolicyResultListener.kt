/*
 * Defines a single-method callback that receives a boolean policy result; because it is a fun
 * interface, a lambda can implement it.
 */
package listener

fun interface PolicyResultListener {
    fun onPolicyResult(agreed: Boolean)
}
