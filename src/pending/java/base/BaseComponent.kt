package base

interface BaseComponent
