/*
 * Wraps one BigDecimal cost value; CostJsonAdapter handles its JSON form.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Cost(
        val cost: BigDecimal
)
