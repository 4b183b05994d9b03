package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.common.AppConfig;
import app.model3.Filter;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderViewApply extends WSMessage
{
    public static final String TYPE_CURRENT = "driver.current";
    static final String TYPE_ASSIGNED = "driver.assigned";
    static final String TYPE_PREORDERS = "driver.preorders";

    private static final String CASH = "cash";
    private static final String CASHLESS = "cashless";
    private static final String CREDIT_CARD = "credit_card";


    public static final String DISTANCE = "distance";
    public static final String PANIC = "panic";
    public static final String PANIC_REV = "panic-rev";

    public static void request(String name)
    {
        Request request = new Request(name);
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
    }

    @Override
    public void handle()
    {
        super.handle();
    }

    private static final class Request extends WSRequest
    {

        private Request(String name)
        {
            super("Order.view.apply");
            this.params = new ParamsOrdersViewApply(name);
        }

        @Override
        public Class getHandlerClass()
        {
            return WSOrderViewApply.class;
        }

        private static final class ParamsOrdersViewApply extends WSRequest.Params
        {
            @SerializedName("name")
            final String name;
            @SerializedName("filter")
            final ViewFilter viewFilter;
            @SerializedName("limit")
            final Integer limit;

            private ParamsOrdersViewApply(String name)
            {
                this.name = name;
                this.limit = getOrderViewLimit();
                this.viewFilter = getFilter();
            }

            private ViewFilter getFilter()
            {
                AppConfig config = App.instance.getComponent().getConfig();

                boolean isPaymentTypeEnabled = config.isCashAllowed() || config.isCashlessAllowed() || config.isCreditCardAllowed();

                if(!isPaymentTypeEnabled)
                {
                    return null;
                }

                Filter filter = App.instance.getComponent().getSessionStore().getFilter();
                boolean isApplyFilter = filter.isFilterEnabled() && TYPE_CURRENT.equals(name);
                if(!isApplyFilter)
                {
                    return null;
                }

                Filter.Template selectedTemplate = filter.findSelectedTemplate();
                if(selectedTemplate == null)
                {
                    return null;
                }

                Integer maxDistance = null;
                if(selectedTemplate.isMaxDistanceEnabled())
                {
                    // kilometres to metres
                    maxDistance = (int)(selectedTemplate.getMaxDistance() * 1000.0);
                }

                Integer minCost = null;
                if(selectedTemplate.isMinCostEnabled())
                {
                    minCost = selectedTemplate.getMinCost();
                }

                String ordering = App.instance.getComponent().getSessionStore().getSorting();

                String[] paymentType = null;
                if(selectedTemplate.isPaymentTypeEnabled())
                {
                    if(selectedTemplate.getPaymentType().equals(CASH))
                    {
                        paymentType = new String[]{CASH};
                    }
                    else
                    {
                        paymentType = new String[]{CASHLESS, CREDIT_CARD};
                    }
                }

                return new ViewFilter(maxDistance, minCost, ordering, paymentType);
            }

            private Integer getOrderViewLimit()
            {
                switch (name)
                {
                    case TYPE_CURRENT:
                        return 30;
                    case TYPE_PREORDERS:
                        return 30;
                }

                return null;
            }

            private static final class ViewFilter
            {
                @SerializedName("diff")
                final boolean diff = true;
                @SerializedName("radius")
                final Integer radius;
                @SerializedName("minOrderCost")
                final Integer minOrderCost;
                @SerializedName("ordering")
                final String ordering;
                @SerializedName("paymentTypes")
                final String[] paymentTypes;

                private ViewFilter(Integer radius, Integer minOrderCost, String ordering, String[] paymentTypes)
                {
                    this.radius = radius;
                    this.minOrderCost = minOrderCost;
                    this.ordering = ordering;
                    this.paymentTypes = paymentTypes;
                }
            }
        }
    }
}
