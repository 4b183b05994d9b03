/*
 * Converts ClientTicket objects to and from JSON with Moshi. Fields may arrive in any order, and
 * unknown names are skipped. fromJson stores each field in a local nullable variable. After the
 * closing brace it checks the six required fields and builds the ticket. It uses the normal
 * constructor when comment, phone and tags all appeared, and otherwise Kotlin's defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all nine
 * fields in a fixed order through the same per-type adapters.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class ClientTicketJsonAdapter(moshi: Moshi) : JsonAdapter<ClientTicket>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * when branches in fromJson; a name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "clientId", "origin",
      "destination", "desiredDateTime", "cost", "comment", "phone", "tags")

  /**
   * Shared by id and clientId; if it returns null for a JSON null, fromJson turns that into an
   * unexpectedNull error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(),
      "id")

  /**
   * Shared by origin, destination and desiredDateTime, which all reject JSON null in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "origin")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet<Annotation>(), "cost")

  /**
   * Unlike stringAdapter, a JSON null read through this adapter is kept as null for comment, phone
   * and tags.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "comment")

  @Volatile
  private var constructorRef: Constructor<ClientTicket>? = null

  public override fun fromJson(reader: JsonReader): ClientTicket {
    var id: Long? = null
    var clientId: Long? = null
    var origin: String? = null
    var destination: String? = null
    var desiredDateTime: String? = null
    var cost: BigDecimal? = null
    var comment: String? = null
    var phone: String? = null
    var tags: String? = null
    // Bits cleared for each optional property that was present.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that is present but null fails here with unexpectedNull; a required
        // field that is absent fails after endObject with missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> clientId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        2 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
            reader)
        3 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
            "destination", reader)
        4 -> desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "desiredDateTime", "desiredDateTime", reader)
        5 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        6 -> {
          comment = nullableStringAdapter.fromJson(reader)
          // Bit 6 matches comment's position among the constructor parameters. An explicit JSON
          // null still clears the bit, so that null replaces the property's default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tags = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only comment was present, mask0 is 0xffffffbf, bits 7 and 8 stay set, and the
    // else branch runs so phone and tags get their defaults.
    if (mask0 == 0xfffffe3f.toInt()) {
      // All optional properties were present.
      return ClientTicket(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
          destination = destination ?: throw Util.missingProperty("destination", "destination",
              reader),
          desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime",
              "desiredDateTime", reader),
          cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
          comment = comment,
          phone = phone,
          tags = tags
      )
    } else {
      // Some optional properties were absent; the defaults constructor fills them in.
      val localConstructor: Constructor<ClientTicket> = this.constructorRef
          ?: ClientTicket::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, BigDecimal::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // In Kotlin's synthetic defaults constructor, each set bit i of mask0 makes parameter i take
      // its default value; the trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          destination ?: throw Util.missingProperty("destination", "destination", reader),
          desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime",
              reader),
          cost ?: throw Util.missingProperty("cost", "cost", reader),
          comment,
          phone,
          tags,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ClientTicket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("clientId")
    longAdapter.toJson(writer, value.clientId)
    writer.name("origin")
    stringAdapter.toJson(writer, value.origin)
    writer.name("destination")
    stringAdapter.toJson(writer, value.destination)
    writer.name("desiredDateTime")
    stringAdapter.toJson(writer, value.desiredDateTime)
    writer.name("cost")
    bigDecimalAdapter.toJson(writer, value.cost)
    // Whether a null comment, phone or tags is written as an explicit null or left out depends on
    // the writer's serializeNulls setting.
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("tags")
    nullableStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ClientTicket)"
}
