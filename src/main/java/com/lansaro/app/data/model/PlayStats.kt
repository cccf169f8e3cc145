package com.lansaro.app.data.model

/** Plays in one period ("today", "7d", "30d"): the total and one bucket per hour or day. */
data class PlayStats(
    val period: String,
    val total: Int,
    val buckets: List<StatBucket>,
)

data class StatBucket(
    val label: String,
    val count: Int,
)
