package app.flow

import kotlinx.coroutines.flow.Flow

/** A flow of values of any type (kotlinx's Flow<Any?>), as the sharing code passes them around untyped. */
interface SourceFlow : Flow<Any?>
