package ru.aldera.hivetaxidriverapp.data.network.rest.organizations;

import java.util.List;

import u1.b_2;

import x1.f_2;

public interface OrganizationsListApi {
    @f_2("/")
    b_2<List<Organization>> getOrganizationsList();
}
