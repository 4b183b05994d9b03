/*
 * Reads and writes CarInfo as JSON for Moshi, matching field names by index through a fixed
 * options table. fromJson collects each field and rejects an explicit null or a missing value for
 * brandId and modelId. It also tracks in a bit mask which optional fields appeared. When all
 * optional fields were present it calls the primary constructor; otherwise it calls CarInfo's
 * synthetic defaults constructor, looked up once by reflection and cached, so absent fields take
 * their declared defaults.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarInfo>() {
    /**
     * The order of names sets the indices that selectName returns, 0 for brandId through 4 for
     * regNum, and the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "brandName",
            "modelId", "modelName", "regNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "brandId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "brandName")

    /**
     * Racing threads may each look up the constructor and store the same one, and later calls
     * reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<CarInfo>? = null

    override fun fromJson(reader: JsonReader): CarInfo {
        // Starts with every bit set. Reading an optional field clears its bit: 2 for brandName, 8
        // for modelName and 16 for regNum. A bit left set tells the defaults constructor to use
        // that parameter's default.
        var i = -1
        var brandId: String? = null
        var brandName: String? = null
        var modelId: String? = null
        var modelName: String? = null
        var regNum: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandId = stringAdapter.fromJson(reader)
                    // A JSON null for a required field is rejected here, separately from a field
                    // that is absent altogether, which is checked after the object ends.
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brandId", reader)
                    }
                }
                1 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    modelId = stringAdapter.fromJson(reader)
                    if (modelId == null) {
                        throw Util.unexpectedNull("modelId", "modelId", reader)
                    }
                }
                3 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    regNum = nullableStringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE5 is -1 with the bits 2, 8 and 16 cleared (2+8+16 = 0x1A), so this branch runs
        // only when all three optional fields were read.
        if (i == 0xFFFFFFE5.toInt()) {
            if (brandId == null) {
                throw Util.missingProperty("brandId", "brandId", reader)
            } else if (modelId == null) {
                throw Util.missingProperty("modelId", "modelId", reader)
            } else {
                return CarInfo(brandId, brandName, modelId, modelName, regNum)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // Looks up five String parameters followed by the Int mask and the marker type
                // that the synthetic defaults constructor takes.
                @Suppress("INVISIBLE_MEMBER")
                constructor = CarInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Example: JSON holding only brandId and modelId leaves i at -1, so all three optional
            // parameters receive their null defaults.
            return constructor.newInstance(
                    brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                    brandName,
                    modelId ?: throw Util.missingProperty("modelId", "modelId", reader),
                    modelName, regNum,
                    i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CarInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes all five names in a fixed order, passing the nullable ones through
        // nullableStringAdapter.
        writer.name("brandId")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("modelId")
        stringAdapter.toJson(writer, value_.modelId)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("regNum")
        nullableStringAdapter.toJson(writer, value_.regNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CarInfo)"
    }
}
