/*
 * A car brand as a coded characteristic with its display label.
 */
package com.pelderio.carrepo.models.characteristics

class Brand(code: String? = null, label: String? = null) : GenericItem(code, label)
