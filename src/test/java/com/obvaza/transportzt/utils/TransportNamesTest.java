/*
 * Tests how a transport title is split into a short name and a full name by the companion's
 * extract methods, and how a TransportEntity takes its type from markers in its third constructor
 * argument.
 */
package com.obvaza.transportzt.utils;

import static org.junit.Assert.assertEquals;

import com.obvaza.transportzt.base.TransportType;
import com.obvaza.transportzt.db.entity.TransportEntity;

import org.junit.Test;

public class TransportNamesTest {

    private final TransportNameExtractor.Companion names = TransportNameExtractor.Companion;

    @Test
    public void shortNameRunsFromTheFirstDigitToTheNextSpace() {
        // The number sign is dropped, and both null and a title with no digit give an empty string
        // rather than null.
        assertEquals("50а", names.extractShortName("Маршрутка №50а Вокзал - Польова"));
        assertEquals("12", names.extractShortName("№12"));
        assertEquals("", names.extractShortName(null));
        assertEquals("", names.extractShortName("Експрес Вокзал"));
    }

    @Test
    public void fullNameFollowsTheShortName() {
        // A title without a short name is kept whole as the full name.
        assertEquals("Вокзал - Польова", names.extractFullName("Маршрутка №50а Вокзал - Польова"));
        assertEquals("", names.extractFullName(""));
        assertEquals("", names.extractFullName("Маршрутка №12"));
        assertEquals("Експрес Вокзал", names.extractFullName("Експрес Вокзал"));
    }

    @Test
    public void tramsAreShortT() {
        // Trams break the first-digit rule: the short name is T, and the route number stays in the
        // full name.
        assertEquals("T", names.extractShortName("Трамвай 3 Майдан - Малікова"));
        assertEquals("3 Майдан - Малікова", names.extractFullName("Трамвай 3 Майдан - Малікова"));
    }

    @Test
    public void typeMarkersGiveTheTypeMinibusFirst() {
        // With both {2} and {1} present the minibus wins, and a marker counts anywhere in the
        // string, as "x{2}" shows.
        assertEquals(TransportType.MINI_BUS, new TransportEntity("1", "n", "{2}{1}").getTransportType());
        assertEquals(TransportType.TROLLEY_BUS, new TransportEntity("1", "n", "x{2}").getTransportType());
        assertEquals(TransportType.TRAM, new TransportEntity("1", "n", "{3}").getTransportType());
        assertEquals(TransportType.UNKNOWN, new TransportEntity("1", "n", "").getTransportType());
    }
}
