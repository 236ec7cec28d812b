package com.apple.mrj.internal.awt.printing;

class PrintingGraphicsHost {
}
