package app.home.di

interface HomeComponent {
    fun builder(): HomeBuilder.Builder
}
