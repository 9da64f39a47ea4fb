/*
 * Alias letting callers use greenrobot EventBus under the bus package name.
 */
package bus

typealias EventDispatcher = org.greenrobot.eventbus.EventBus
