package library

import app.push.unsubscribe.UnsubscribeProgramViewModel

/**
 * The programme detail's name for what its unfollow (ClickDispatcher kind 10, through
 * saveProgram) hands the programme to: its push topics and profile alerts go.
 */
typealias ProgramSaver = UnsubscribeProgramViewModel

/** Takes the unfollowed programme [program]'s push topics and profile alerts away. */
fun ProgramSaver.save(program: com.nordetor.ser.common.entities.ProgramEntity) = unsubscribe(program)
