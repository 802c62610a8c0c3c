package library

import app.push.unsubscribe.SubscribeProgramPushNotifications

/** The programme detail's name for saving a followed programme with its push topics. */
typealias ProgramSaver = SubscribeProgramPushNotifications

/** Saves the followed programme [program] with its push topics. */
fun ProgramSaver.save(program: com.nordetor.ser.common.entities.ProgramEntity) = invoke(program)
