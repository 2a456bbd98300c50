/*
 * One-way conversion; the in and out variance lets a mapper stand in for broader types.
 */
package com.obvaza.transportzt.data.mappers

interface EntityMapper<in FROM, out TO> {

    fun map(from: FROM): TO
}
