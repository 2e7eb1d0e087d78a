package com.pelderio.shared.models

import unnamed.DeletionReasonList

/**
 * The reasons the cancellation reference service offers (for a car or for the account).
 */
typealias CancellationReasonsResponse = DeletionReasonList
