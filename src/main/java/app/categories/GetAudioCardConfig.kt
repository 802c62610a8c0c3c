/*
 * Scoped view model holding the SearchRepository that CategoriesStartCoroutine reads, plus a
 * nullable result emitter that starts out null.
 */
package app.categories

import app.base.ScopedViewModel
import app.search2.SearchRepository
import kotlinx.coroutines.channels.ProducerScope
import result.Result
import com.nordetor.ser.common.entities.CategoryEntity

class GetAudioCardConfig constructor(val repository: SearchRepository) : ScopedViewModel() {

    var emitter: ProducerScope<Result<List<CategoryEntity>>>? = null
}
