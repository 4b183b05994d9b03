/*
 * Tariff option holding an id, a name that must not be null, and a variable amount. equals and
 * hashCode both combine the id, the name and the result of the amount's getValue(). Two options
 * therefore match when these three agree, even if their amount objects are different. Both methods
 * need the amount and its value to be non-null. getId and getOptionId return the same field.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.mobile.ITariffVariableAmount;
import com.aldera.lib.tariff.util.Objects;

public class StaticOption implements ITariffStaticOption {
    private long id;
    private String name;
    private ITariffVariableAmount variableAmount;

    public StaticOption(long id, String name, ITariffVariableAmount variableAmount) {
        // Going through setName applies its null check at construction as well.
        setId(id);
        setName(name);
        this.variableAmount = variableAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a plain StaticOption.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StaticOption staticOption = (StaticOption) obj;
        if (getId() != staticOption.getId() || !getName().equals(staticOption.getName())) {
            return false;
        }
        return this.variableAmount.getValue().equals(staticOption.variableAmount.getValue());
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getOptionId() {
        return this.id;
    }

    @Override
    public ITariffVariableAmount getVariableAmount() {
        return this.variableAmount;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. The long id is folded into an int by XORing
        // its high and low halves before the name and amount-value hashes are mixed in.
        return (((((int) (getId() ^ (getId() >>> 32))) * 31) + getName().hashCode()) * 31) + this.variableAmount.getValue().hashCode();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        Objects.requireNotNull(name, "`name` must be not null");
        this.name = name;
    }
}
