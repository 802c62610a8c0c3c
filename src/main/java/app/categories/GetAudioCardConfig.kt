package app.categories

import app.base.ScopedViewModel
import app.channels.CollectorScope
import app.repository.SearchRepository
import app.result.Result
import com.nordetor.ser.common.entities.CategoryEntity
import com.nordetor.serdata.entities.ErrorEntity

class GetAudioCardConfig constructor(val repository: SearchRepository) : ScopedViewModel() {

    /**
     * This is null until assigned and carries either an error or the category list.
     */
    var emitter: CollectorScope<Result<ErrorEntity, List<CategoryEntity>>>? = null
}
