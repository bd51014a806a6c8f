package app.troubleshooting;

import app.settings.Car;

import java.util.List;

/**
 * Type token for a list of {@link Car}.
 */
public final class ListTypeToken extends t9.a_2<List<? extends Car>> {}
