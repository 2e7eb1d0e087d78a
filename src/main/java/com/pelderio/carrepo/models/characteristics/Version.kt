/*
 * The car's version as a coded characteristic with its display label.
 */
package com.pelderio.carrepo.models.characteristics

class Version(code: String? = null, label: String? = null) : GenericItem(code, label)
