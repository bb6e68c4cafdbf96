package model

import org.joda.time.LocalDateTime

/** One drink: when it was drunk and how much, in ml. */
class WaterIntake(var date: LocalDateTime, var amount: Int) : BaseRecord()
