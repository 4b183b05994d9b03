package app.driver.model

/* Модуль, передаваемый в [DriverProvider]. */
class ModelStability
