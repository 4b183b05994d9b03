/*
 * Pairs a list of WS_ReportDriverPayments with an int id in final fields; the list reference is
 * kept uncopied and may be null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ReportDriverPayments;

/**
 * Пришли данные о начислениях/списаниях
 */
public final class BusReportPaymentCome {
    public final List<WS_ReportDriverPayments> report;
    public final int id;

    public BusReportPaymentCome(List<WS_ReportDriverPayments> report, int id) {
        this.report = report;
        this.id = id;
    }
}
