/*
 * Keeps a private SessionApiService and passes 0 to BaseRepository; declares nothing else.
 */
package sendmail

import app.base.BaseRepository
import sessionapi.SessionApiService

class LoginRepository internal constructor(
    private val loginService: SessionApiService
) : BaseRepository(0)
