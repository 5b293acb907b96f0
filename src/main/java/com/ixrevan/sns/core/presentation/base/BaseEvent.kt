package com.ixrevan.sns.core.presentation.base

/** A one-time event a view model sends to its screen. */
interface BaseEvent
