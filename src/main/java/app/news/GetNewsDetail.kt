/*
 * Requests one news item's detail from ApiDataSource in a launched scope and reports it through
 * two callbacks. Each response the repository flow emits, produced on Dispatchers.IO, goes to
 * handleResponse. That method wraps the response data as Result.SuccessState in a one-shot flow on
 * Dispatchers.Default, or substitutes ErrorState(Unknown) if that flow throws. NewsDetailCollector
 * then routes either state to onError or onSuccess.
 */
package app.news

import app.base.ScopedViewModel
import datasource.ApiDataSource
import logging.Logger
import result.Result
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.NewsDetailResponseEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetNewsDetail(
    private val newsRepository: ApiDataSource,
) : ScopedViewModel() {

    operator fun invoke(
        newsId: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<NewsDetailEntity>) -> Unit,
    ) {

        newsId.apply { Logger.log("SERApplication ::  id = $this") }

        launchWithContext {
            newsRepository.getNewsDetail(newsId)
                .flowOn(Dispatchers.IO)
                .collect { handleResponse(onError, onSuccess, it) }
        }
    }

    class NewsDetailCollector<T>(
        private val onError: (ErrorEntity) -> Unit,
        private val onSuccess: (List<NewsDetailEntity>) -> Unit,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked; it holds because handleResponse only collects this with a
            // flow typed Result<List<NewsDetailEntity>>.
            when (val result = value as Result<List<NewsDetailEntity>>) {
                is Result.ErrorState -> onError(result.error)
                is Result.SuccessState -> onSuccess(result.data)
            }
        }

    }

    suspend fun handleResponse(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<NewsDetailEntity>) -> Unit,
        entity: NewsDetailResponseEntity,
    ) {
        // catch covers only this builder, such as reading entity.data; an exception thrown by
        // onSuccess in the collector passes through it uncaught.
        flow<Result<List<NewsDetailEntity>>> {
            emit(Result.SuccessState(entity.data))
        }.catch {
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }.flowOn(Dispatchers.Default).collect(
            NewsDetailCollector(
                onError,
                onSuccess
            )
        )
    }
}
