package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

// маркерный интерфейс запросов авторизации сессии
public interface WSSessionAuthType {}
