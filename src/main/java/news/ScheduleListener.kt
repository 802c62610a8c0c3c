package news

/** Click on the schedule (programme guide) row of the home cover. */
interface ScheduleListener {
    fun onScheduleClick()
}
