/*
 * Presents a string-keyed flag map as a Class-keyed map by delegating to LazyClassKeyMap.
 */
package viewmodelkeys

import dagger.internal.LazyClassKeyMap

class ViewModelKeyMap(map: Map<String, Boolean>) : Map<Class<*>, Boolean> by LazyClassKeyMap.of(map)
