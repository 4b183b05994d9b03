/*
 * Mutable registration state: index counters, the session id, the entries RegNumDialog lists and
 * the entry the user picked.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import java.util.ArrayList;

import app.registration.listeners.RegistrationData;
import model.KeyboardLayoutEntry;

public final class RegNumState {

  int pageIndex = 0;
  int lastIndex;
  int sessionId;

  KeyboardLayoutEntry selected;
  ArrayList items = new ArrayList();
  final RegistrationData dataSource = new RegistrationData();

}
