/*
 * Converts RoundInstruction objects and RoundInstruction lists to JSON and back through
 * JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction

class RoundInstructionConverter: JsonConverter<RoundInstruction>(RoundInstruction::class.java, object : TypeToken<List<RoundInstruction>>() {})
