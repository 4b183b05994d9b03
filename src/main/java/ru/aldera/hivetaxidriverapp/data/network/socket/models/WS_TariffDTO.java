package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TariffType;
import com.aldera.lib.tariff.mobile.ITariff;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffOption;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public final class WS_TariffDTO implements ITariff {

    @SerializedName("id")
    public long id;

    @SerializedName("typeId")
    public int typeId;

    @SerializedName("transferTypeId")
    public Integer transferTypeId;

    @SerializedName("calcTypeId")
    public int calcTypeId;

    @SerializedName("calcTypeName")
    public String calcTypeName;

    @SerializedName("geolocationId")
    public long geolocationId;

    @SerializedName("options")
    public WS_TariffOptionDTO[] options;

    @SerializedName("staticOptions")
    public WS_StaticOption[] staticOptions;

    @SerializedName("isCostRoundingDown")
    public boolean isCostRoundingDown;

    @SerializedName("isContr")
    public boolean isContr = false;

    /**
     * Параметры тарифа. Могут быть общими для всей базы,
     * а могут указываться только для нескольких условий
     */
    @SerializedName("items")
    public WS_TariffItemDTO[] items;

    /**
     * Условия. Общие параметры можно не указывать,
     * а использовать параметры внутри условий
     */
    @SerializedName("conditions")
    public WS_GeometryConditions[] conditions;

    transient private Long mainGeolocationId;

    @Override
    public TariffType getTypeId() {
        return TariffType.valueOf(typeId);
    }

    @Override
    public int getTransferType() {
        return transferTypeId != null ? transferTypeId : 0;
    }

    @Override
    public int getCalcTypeId() {
        return calcTypeId;
    }

    public int getCalcType(long geolocationId) {
        final WS_GeometryConditions c = findCondition(geolocationId);
        return c != null ? c.calcTypeId : calcTypeId;
    }

    /**
     * Список интервальных параметров тарифа, например - стоимости км.
     * @return интервальные параметры тарифа
     */
    @Override
    public List<ITariffItem> getItems() {
        final List<ITariffItem> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    @Override
    public List<ITariffOption> getOptions() {
        final List<ITariffOption> list = new ArrayList<>();
        Collections.addAll(list, options);
        return list;
    }

    @Override
    public List<ITariffStaticOption> getStaticOptions() {
        final List<ITariffStaticOption> list = new ArrayList<>();
        Collections.addAll(list, staticOptions);
        return list;
    }

    @Override
    public boolean getIsCostRoundingDown() {
        return isCostRoundingDown;
    }

    @Override
    public List<ITariffCondition> getConditions() {
        final List<ITariffCondition> list = new ArrayList<>();
        if (conditions != null)
            Collections.addAll(list, conditions);
        return list;
    }

    @Override
    public long getMainGeolocationId() {
        synchronized (this) {
            if (mainGeolocationId == null) {
                long res = 0;
                int prior = Integer.MIN_VALUE;
                // основная геолокация - условие с наибольшим приоритетом
                if (conditions != null)
                    for (WS_GeometryConditions c : conditions) {
                        if (c.props.priority > prior) {
                            prior = c.props.priority;
                            res = c.props.id;
                        }
                    }
                mainGeolocationId = res;
            }
        }
        return mainGeolocationId;
    }

    public static final int TYPE_COST_DIST = 4,
            TYPE_COST_TIME = 5;

    public static final int ITEM_COST_THERESHOLD = 23;

    /**
     * Фиксированное значение параметра тарифа или 0, если параметр не найден
     */
    private float getSimpleParam(int typeId, long geoid) {
        final WS_TariffItemDTO item = findTariffParam(typeId, geoid);

        if (item != null)
            return item.getFixed();
        else
            return 0f;
    }

    private BigDecimal getSimpleParamBD(int typeId, long geoid) {
        final WS_TariffItemDTO item = findTariffParam(typeId, geoid);

        if (item != null)
            return new BigDecimal(item.getFixed());
        else
            return null;
    }


    private float getSimpleParam(int typeId, long geoid, float defVal) {
        final WS_TariffItemDTO item = findTariffParam(typeId, geoid);

        if (item != null)
            return item.getFixed();
        else
            return defVal;
    }

    /**
     * Находит параметр тарифа по типу ItemType
     * Сначала ищет в списке условий по ИД зоны
     * Ест возможность указать items и conditions->item в одном тарифе,
     * при этом в conditions может и не быть условия для нашего города,
     * тогда используем основной items
     * @param itemType тип парамтера
     * @param geoid геолокация, по которой выбираем параметр в списке условий
     * @return найденный WS_TariffItemDTO или null, если ничего не найдено
     */
    private WS_TariffItemDTO findTariffParam(int itemType, long geoid) {
        WS_TariffItemDTO[] tmp = null;
        if (conditions != null)
            tmp = findConditionItems(geoid);
        return findDTO(itemType, tmp != null ? tmp : items);
    }

    /**
     * Ищет параметры условия для заданной геолокации в списке условий
     * @param id geoid локации
     * @return null или параметры найденного условия
     */
    private WS_TariffItemDTO[] findConditionItems(long id) {
        if (conditions != null)
            for (WS_GeometryConditions gc : conditions)
                if (gc.props.id == id)
                    return gc.items;
        return null;
    }

    public WS_GeometryConditions findCondition(long id) {
        if (conditions != null)
            for (WS_GeometryConditions gc : conditions)
                if (gc.props.id == id)
                    return gc;
        return null;
    }

    private WS_TariffItemDTO findDTO(int typeId, WS_TariffItemDTO[] tariffItems) {
        WS_TariffItemDTO res = null;
        if (tariffItems != null)
            for (WS_TariffItemDTO it : tariffItems) {
                if (it.typeId == typeId) {
                    res = it;
                    break;
                }
            }
        return res;
    }

    /**
     * Стоимость 1 километра
     */
    public WS_TariffItemDTO getCostDist(long geoid) {
        return findTariffParam(TYPE_COST_DIST, geoid);
    }

    /**
     * Стоимость простоя
     */
    public float getCostIdle(long geoid) {
        return getSimpleParam(6, geoid);
    }

    /**
     * Стоимость минуты
     */
    public WS_TariffItemDTO getCostTime(long geoid) {
        return findTariffParam(TYPE_COST_TIME, geoid);
    }

    /**
     * Минималка (минимальная стоимость поездки)
     * @return значение минималки
     */
    public float getMinimalka(long geoid) {
        return getSimpleParam(1, geoid);
    }

    public int getMinimalkaType(long geoid) {
        return 0;
    }

    public float getIncludedTime(long geoid) {
        return getSimpleParam(3, geoid, -1);
    }

    public BigDecimal getIncludedTimeBD(long geoid) {
        return getSimpleParamBD(3, geoid);
    }

    /* Включенные в минималку км */
    public float getIncludedDist(long geoid) {
        return getSimpleParam(2, geoid, -1);
    }

    public BigDecimal getIncludedDistBD(long geoid) {
        return getSimpleParamBD(2, geoid);
    }

    public float getCostCall(long geoid) {
        return getSimpleParam(12, geoid);
    }

    /* Шаг округления при расчете стоимости километров */
    public float getRoundDist() {
        return getSimpleParam(7, -1L);
    }

    public float getRoundTime() {
        return getSimpleParam(8, -1L);
    }

    public float getRoundCost() {
        return getSimpleParam(9, -1L);
    }

    public int getSpeedLimit() {
        return (int)getSimpleParam(11, -1L);
    }

    /* Основные способы расчета стоимости */
    public static final int CALC_TYPE_DIST = 1,
            CALC_TYPE_TIME = 2,
            CALC_TRANSFER = 2,
            CALC_TYPE_DIFF = 3,
            CALC_TYPE_SUMM = 4;
}
