package app.driver

class DriverPlaceholder
