package app.live

import com.nordetor.serdata.entities.live.LiveDataEntity

/** The emission's type ("normal", "especial", ...) under the name the live row reads. */
fun LiveDataEntity.getEmissionType(): String = emissionType
