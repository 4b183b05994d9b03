package ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff;

import u1.b_2;

import x1.c;
import x1.e;
import x1.o_2;

public interface TinkoffApi {
    @e
    @o_2("/rest/AddCustomer")
    b_2<ResponseAddCustomer> initAddCustomer(@c("TerminalKey") String terminalKey,
                                             @c("CustomerKey") String customerKey, @c("Token") String token);

    @e
    @o_2("/rest/GetCustomer")
    b_2<ResponseAddCustomer> getCustomer(@c("TerminalKey") String terminalKey,
                                         @c("CustomerKey") String customerKey, @c("Token") String token);
}
