/*
 * Mutable holder for a person's names, birth date, residence and phone text, plus four CarOption
 * picks, a year and a registration number. Every field is public and starts as null until
 * assigned.
 */
package app.registration.listeners;

import model.CarOption;

public final class RegistrationData {
    public String lastName;
    public String firstName;
    public String middleName;
    public String birthDate;
    public String residence;
    public String phoneText;

    public CarOption brand;
    public CarOption model;
    public CarOption color;
    public CarOption bodyType;
    public String year;
    public String regNumber;
}
