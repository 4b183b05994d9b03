package app.model2

sealed class Stage {
    object Stage1 : Stage()
    object Stage2 : Stage()
    object Stage3 : Stage()
    object Stage4 : Stage()
    object Stage5 : Stage()
    object Stage6 : Stage()
    object Stage7 : Stage()
    object Stage8 : Stage()
    object Stage9 : Stage()
    object Stage10 : Stage()
    object Stage11 : Stage()
}
