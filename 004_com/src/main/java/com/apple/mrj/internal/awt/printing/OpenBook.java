package com.apple.mrj.internal.awt.printing;

class OpenBook implements java.awt.print.Pageable {
}
